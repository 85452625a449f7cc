package unnamed;

/**
 * 连接失败监听器。
 */
public interface ConnectionFailedListener {

    /**
     * 连接失败时回调。
     *
     * @param result 连接结果
     */
    void onConnectionFailed(AuthResult result);
}
