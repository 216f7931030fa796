package personal.event;

/**
 * Biu 完成时使用
 */

public class BiuDoneEvent {

}
