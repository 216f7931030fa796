/*
 * Runs shell commands synchronously by starting one sh or su process, writing each command line to
 * its standard input, then writing exit. Every public entry point funnels into
 * execCommandArrayWithOutput. That method drains standard output on the calling thread and
 * standard error on a helper thread, waits for the exit code, and packs the code and text into a
 * CommandResult. Exceptions are printed and leave the exit code at -1.
 */
package app.device.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Shell 工具类
 */
public class ShellUtils
{
    public ShellUtils()
    {
        // Only the static methods are meant to be used, and constructing an instance throws.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
    
    /** 根据单条命令名获取执行结果(同步) */
    public static CommandResult execCommand(String command, boolean sudo)
    {
        return execCommandArrayWithOutput(new String[] {command}, sudo, true);
    }
    
    /** 根据多条命令获取执行结果(同步) */
    public static CommandResult execCommands(List<String> aryList, boolean sudo)
    {
        // A null list is passed on as null, giving exit code -1 with no output.
        return execCommandArrayWithOutput(aryList == null ? null : aryList.toArray(new String[] {}), sudo, true);
    }
    
    /** 根据多条命令获取执行结果(同步) */
    public static CommandResult execCommandArray(String[] aryCmd, boolean sudo)
    {
        return execCommandArrayWithOutput(aryCmd, sudo, true);
    }
    
    /** 单条命令名获取执行结果,(同步)需要指定指令集转化为合法的结果 */
    public static CommandResult execCommandWithOutput(String command, boolean sudo, boolean needOutput)
    {
        return execCommandArrayWithOutput(new String[] {command}, sudo, needOutput);
    }
    
    /** 多条命令获取执行结果,(同步)需要指定指令集转化为合法的结果 */
    public static CommandResult execCommandsWithOutput(List<String> aryList, boolean sudo, boolean needOutput)
    {
        return execCommandArrayWithOutput(aryList == null ? null : aryList.toArray(new String[] {}), sudo, needOutput);
    }
    
    /**
     * @param commands   命令集
     * @param sudo       是否以 root 权限执行
     * @param needOutput 是否需要反馈执行结果
     * @return 获取命令行执行结果
     */
    public static CommandResult execCommandArrayWithOutput(String[] commands, boolean sudo, boolean needOutput)
    {
        int result = -1;
        // Null or empty commands return exit code -1 without starting any process.
        if (commands == null || commands.length == 0) return new CommandResult(result, null, null);
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try
        {
            // 打开一个 su 或 sh 交互外壳程序,使用当前工作目录和当前进程的环境变量
            process = Runtime.getRuntime().exec(sudo ? "su" : "sh");
            // 过程的标准输入
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands)
            {
                // Null entries are skipped. Each command ends with a newline so the shell reads it
                // as its own line.
                if (command == null) continue;
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // 结束外壳程序
            os.writeBytes("exit\n");
            os.flush();
            // Both outputs are read to their end before the exit code is awaited, the errors on a
            // second thread, so a child with more output than a pipe holds never blocks on a full
            // pipe. Without needOutput the text is read and dropped.
            StringBuilder success = new StringBuilder();
            StringBuilder error = new StringBuilder();
            //获取命令的成功消息输入流
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
            //获取命令的错误消息输入流
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            Thread errorReader = readLinesAsync(errorResult, error);
            String s;
            while ((s = successResult.readLine()) != null) success.append(s);
            // Joining before waitFor makes the error text complete before the result is built.
            errorReader.join();
            // 阻塞直到进程结束,获取退出码
            result = process.waitFor();
            // Without needOutput, both messages stay null in the result.
            if (needOutput)
            {
                successMsg = success;
                errorMsg = error;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Runs whether or not an exception occurred, so streams are closed and the process
            // destroyed on every path.
            StreamCloser.closeQuietly(os, successResult, errorResult);
            // 销毁使用 Runtime 创建的进程
            if (process != null) process.destroy();
        }
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg != null ? errorMsg.toString() : null);
    }
    
    /** 在新线程中把流逐行读到结束(不保留换行),返回已启动的线程 */
    private static Thread readLinesAsync(final BufferedReader reader, final StringBuilder out)
    {
        // An IOException stops reading but keeps what was already appended. The caller reads the
        // StringBuilder only after join.
        Thread thread = new Thread(() -> {
            try
            {
                String s;
                while ((s = reader.readLine()) != null) out.append(s);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        });
        thread.start();
        return thread;
    }
    
    /** 命令执行结果实体类 */
    public static class CommandResult
    {
        /** 命令执行结果 */
        public int exitCode;
        /** 命令执行反馈(如果有) */
        public String successMsg;
        /** 命令执行错误信息(如果有) */
        public String errorMsg;
    
        public CommandResult(int exitCode, String successMsg, String errorMsg)
        {
            this.exitCode = exitCode;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
