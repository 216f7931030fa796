package e.k.j.chain;

import android.support.annotation.NonNull;

/**
 * 配置处理链
 */
public interface Handler2 {

    /**
     * 处理器
     */
    boolean handle(@NonNull UpdateListener l);
}
