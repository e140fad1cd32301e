/*
 * Turns an uncaught exception into a text report of crash time, thread name and id, and stack
 * traces, then sends and logs it. uncaughtException fills one StringBuilder by calling the three
 * append helpers in a fixed order. The report goes out through CrashReport with the configuration
 * ID from DynamicTagManager only when ContextHolder has a Context, but logging happens in every
 * case. The date formatter is created lazily and kept in a field, so one handler instance reuses
 * it.
 */
package com.huawei.hms.dtm.core.thread;

import android.content.Context;

import com.huawei.hms.dtm.core.DynamicTagManager;
import com.huawei.hms.dtm.core.context.ContextHolder;
import com.huawei.hms.dtm.core.report.CrashReport;
import com.huawei.hms.dtm.core.util.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 处理crash信息
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created on first use by appendCrashTime and reused after that; it formats with the English
     * locale and the default time zone.
     */
    private SimpleDateFormat dateFormat;

    /**
     * 获取当前时间
     *
     * @param builder 入参
     */
    private void appendCrashTime(final StringBuilder builder) {
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        }
        String str = dateFormat.format(curDate);
        builder.append("CrashTime=");
        builder.append(str);
        builder.append('\n');
    }

    /**
     * 处理异常
     *
     * @param thread 线程
     * @param e 异常信息
     */
    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // With a null thread or throwable, nothing is reported or logged.
        if (thread == null || e == null) {
            return;
        }
        final StringBuilder sBuilder = new StringBuilder();
        appendCrashTime(sBuilder);
        appendThreadInfo(sBuilder, thread);
        appendStackTrace(sBuilder, e);
        String crashMsg = sBuilder.toString();

        Context context = ContextHolder.getContext();
        // Without a Context no report is sent, but the message is still logged below.
        if (context != null) {
            String cTId = DynamicTagManager.getInstance().getConfigurationID();
            CrashReport.create().setConfigurationId(cTId).setCrashInfo(crashMsg).report(context);
        }
        Logger.error(crashMsg);
    }

    /**
     * 添加线程
     *
     * @param builder 入参
     * @param thread 线程
     */
    private void appendThreadInfo(final StringBuilder builder, final Thread thread) {
        builder.append("CrashThread=");
        builder.append("name: ");
        builder.append(thread.getName());
        builder.append("");
        builder.append(thread.getId());
        builder.append('\n');
    }

    /**
     * 输出异常内容
     *
     * @param builder 入参
     * @param e 异常
     */
    private void appendStackTrace(final StringBuilder builder, final Throwable e) {
        final StringWriter strWrt = new StringWriter();
        final PrintWriter prtWrt = new PrintWriter(strWrt);
        e.printStackTrace(prtWrt);
        // After the top-level trace, each cause in the chain is printed in turn until getCause
        // returns null.
        Throwable cause = e.getCause();
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(prtWrt);
            cause = cause.getCause();
        }
        // Closing flushes the PrintWriter so that strWrt holds all of the output before it is
        // read.
        prtWrt.close();
        builder.append("StackTrace=");
        builder.append(strWrt.toString());
        builder.append('\n');
    }
}
