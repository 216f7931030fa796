/*
 * Generic response envelope carrying an integer response code, a typed payload and an error
 * description, all readable and writable through accessors or the public fields.
 */
package app.network.base;

public class BaseResponse2<T> {
    public int response_code;
    public T response_parameter;
    public String error_desc;

    public int getResponseCode() {
        return this.response_code;
    }

    @Override
    public String toString() {
        // Quotes errorDesc but not the payload, so a null description prints as 'null' inside
        // quotes.
        return "BaseResponse{responsCode=" + this.response_code + ", response=" + this.response_parameter + ", errorDesc='" + this.error_desc + '\'' + '}';
    }

    public void setResponseCode(int i) {
        this.response_code = i;
    }

    public T getResponse() {
        return this.response_parameter;
    }

    public void setResponse(T parameter) {
        this.response_parameter = parameter;
    }

    public String getErrorDesc() {
        return this.error_desc;
    }

    public void setErrorDesc(String str) {
        this.error_desc = str;
    }
}
