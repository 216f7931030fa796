package e.core.belroza.listener;

/**
 * Stands in for the virtual-self module's load listener.
 */
public interface BelroZaListener {
    void onLoadSuccess();

    void onLoadFail();
}
