/*
 * Base class whose constructor offers each new instance to the shared ManagerRegistry.
 */
package im.core.manager;

public abstract class Manager {

    public Manager() {
        ManagerRegistry.getInstance().register(this);
    }

}
