/*
 * Collects the settings a ContactImageLoader needs and checks them before the loader is made.
 * DisplayConfigBuilder fills a DisplayConfig and a separate ImageOptions, and build passes the
 * finished config to the ContactImageLoader constructor. The options are copied onto the config
 * only when applyOptions is true. A Bitmap.Config value exists on both the config and the options,
 * and each is set by its own setter.
 */
package app.display;

import android.content.Context;
import android.graphics.Bitmap;

import app.display.contact.ContactPortraitCallback;
import app.display.contact.Transformation;
import app.display.loader.ContactImageLoader;

/**
 * Describe: 图片显示器的配置文件，要显示图片，必须需要Context和设置默认显示的策略
 */

public class DisplayConfig {

    /**
     * 传入applicationContext对象
     */
    public Context context = null;

    /**
     * 正在加载的时候是否显示图片
     */
    public boolean showLoading = true;

    /**
     * 加载失败的时候是否显示错误图片
     */
    public boolean showError = true;

    /**
     * Bitmap Config
     */
    public Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

    /**
     * 显示联系人头像/默认头像显示的策略
     */
    public ContactPortraitCallback portraitStrategy = null;

    /**
     * 是否应用配置
     */
    public boolean applyOptions = true;

    /**
     * 图片配置
     */
    public ImageOptions options;


    /**
     * Each setter writes straight into the config or options created in the constructor and
     * returns the same builder, so calls can be chained in any order before build.
     */
    public static class DisplayConfigBuilder{

        public DisplayConfig config;
        /**
         * Kept apart from config until build, because it is attached only if applyOptions is still
         * true at that moment.
         */
        public ImageOptions options;

        public DisplayConfigBuilder(){
            config = new DisplayConfig();
            options = new ImageOptions();
        }

        public DisplayConfigBuilder setContext(Context context){
            config.context = context;
            return this;
        }

        /**
         * Together with setCacheInMemory, setOptionsBitmapConfig and setTransformation, this
         * writes only to options, so these values reach the loader only when applyOptions is true.
         */
        public DisplayConfigBuilder setCacheOnDisk(boolean cache){
            options.cacheOnDisk = cache;
            return this;
        }

        public DisplayConfigBuilder setApplyOptions(boolean applyOptions){
            config.applyOptions = applyOptions;
            return this;
        }

        public DisplayConfigBuilder setShowLoading(boolean showLoading){
            config.showLoading = showLoading;
            return this;
        }

        public DisplayConfigBuilder setShowError(boolean showError){
            config.showError = showError;
            return this;
        }

        /**
         * Sets the config-level value, which is a separate field from the one
         * setOptionsBitmapConfig writes.
         */
        public DisplayConfigBuilder setBitmapConfig(Bitmap.Config bitmapConfig){
            config.bitmapConfig = bitmapConfig;
            return this;
        }

        public DisplayConfigBuilder setOptionsBitmapConfig(Bitmap.Config bitmapConfig){
            options.bitmapConfig = bitmapConfig;
            return this;
        }

        public DisplayConfigBuilder setPortraitStrategy(ContactPortraitCallback callback){

            config.portraitStrategy = callback;
            return this;
        }

        public DisplayConfigBuilder setCacheInMemory(boolean in){
            options.cacheInMemory = in;
            return this;
        }

        public DisplayConfigBuilder setTransformation(Transformation transform){
            options.transformation = transform;
            return this;
        }

        /**
         * The context is checked first and then the portrait strategy, so with both missing the
         * message names the context. Either check throws NullPointerException before any loader is
         * created.
         */
        public ContactImageLoader build(){
            if(config.context == null){
                throw new NullPointerException("config context is null");
            }
            if(config.portraitStrategy == null){
                throw new NullPointerException("config showDefaultPortraitStrategy is null," +
                        "you must implements IShowDefaultPortraitStrategy");
            }
            // When applyOptions is false, config.options stays null. Cache, disk and
            // transformation settings made on this builder are then not passed on.
            if(config.applyOptions){
                config.options = options;
            }
            return new ContactImageLoader(config);
        }

    }

}
