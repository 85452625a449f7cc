package unnamed;

import java.io.FileInputStream;
import java.nio.channels.FileLock;

/**
 * 文件锁相关挂起函数的延续类，继承自 SuspendContinuation3。
 * 保存挂起点之间需要保留的局部状态。
 */
public final class LockedFileContinuation extends ContinuationBase {

    /** 所属的协程拥有者对象 */
    public final CoroutineOwner owner;

    /** 文件锁对象 */
    public FileLock fileLock;

    /** 锁的持有者状态封装对象 */
    public FileLockHolder lockHolder;

    /** 锁定的文件输入流 */
    public FileInputStream lockStream;

    /** 挂起点之间保存的布尔状态 */
    public boolean started;

    /** 异步操作的结果 */
    public Object result;

    /** 标签位标志，用于记录执行状态 */
    public int labelBits;

    /**
     * 构造函数
     * @param owner 所属协程拥有者对象
     * @param completion 挂起延续对象
     */
    public LockedFileContinuation(CoroutineOwner owner,
            SuspendContinuation3 completion) {
        // completion goes to the superclass; owner is the object whose lockAndRun is re-entered on
        // every resume.
        super(completion);
        this.owner = owner;
    }

    /**
     * 恢复执行：保存结果并重新进入所属的挂起函数
     * @param result 异步操作的结果
     * @return 挂起函数的返回值
     */
    @Override // SuspendContinuation3
    public final Object invokeSuspend(Object result) {
        // 保存结果
        this.result = result;
        // 更新标签位标志
        this.labelBits = 0x80000000 | labelBits;
        // OR-ing in 0x80000000 sets only the sign bit of labelBits. The lower bits stay intact for
        // the re-entered call.
        return owner.lockAndRun(null, this);
    }
}
