package com.brirevan.ultraframework.hardware;

/**
 * 传感器扩展类
 *
 */
public class SensorEx {

    /**
     * 抬腕手势传感器类别序号
     */
    public static final int TYPE_WRIST_TILT = 88620001;

    /**
     * 抬腕手势传感器名称
     */
    public static final String STRING_WRIST_TILT = "com.brirevan.sensor.xtc_hand_wakeup";

    /**
     * 旧版抬腕手势传感器类别序号
     */
    public static final int TYPE_WRIST_TILT_LEGACY = 17;

    /**
     * 运动状态
     */
    public static final int TYPE_MOTION_STATE = 88620000;

    /**
     * 旧版运动状态传感器类别序号
     */
    public static final int TYPE_MOTION_STATE_LEGACY_1 = 33171012;

    /**
     * 旧版运动状态传感器类别序号（I18）
     */
    public static final int TYPE_MOTION_STATE_LEGACY_2 = 33171026;

    /**
     * 运动状态传感器名称
     */
    public static final String STRING_MOTION_STATE = "com.brirevan.sensor.xtc1";

    /**
     * 跌落传感器名称
     */
    public static final String STRING_TYPE_DROP = "com.brirevan.sensor.drop";

    /**
     * 跌落传感器类别序号
     */
    public static final int TYPE_DROP = 33171045;

    /**
     * 旧版跌落传感器类别序号
     */
    public static final int TYPE_DROP_LEGACY = 33171025;

    /**
     * XTC自定义传感器基础类别序号
     */
    public static final int TYPE_XTC_SENSOR_BASE = 88619999;


    /**
     * 运动状态
     */
    public interface MotionState {
        /**
         * 静止状态
         */
        float STATIONARY = 1;

        /**
         * 行走状态
         */
        float WALK = 2;

        /**
         * 跑步状态
         */
        float RUN = 3;

        /**
         * 自行车状态
         */
        float BICYCLE = 4;

        /**
         * 其他状态
         */
        float RANDOM = 5;

    }
}
