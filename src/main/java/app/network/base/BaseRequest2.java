/*
 * Generic request envelope pairing an integer request code with a typed parameter; the code has no
 * setter and is assigned through the public field.
 */
package app.network.base;

public class BaseRequest2<T> {

    public int request_code;
    public T request_parameter;

    public int getRequestCode() {
        return this.request_code;
    }

    @Override
    public String toString() {
        return "BaseRequest{requestCode=" + this.request_code + ", parameter=" + this.request_parameter + '}';
    }

    public T getParameter() {
        return this.request_parameter;
    }

    public void setParameter(T parameter) {
        this.request_parameter = parameter;
    }
}
