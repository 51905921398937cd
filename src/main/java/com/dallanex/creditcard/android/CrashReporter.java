/*
 * As a Thread.UncaughtExceptionHandler, it turns a crash into a JSON report (app id, trimmed stack
 * trace, page, time, terminal id), logs it, then either posts it or saves it through LogUtil, and
 * finally kills the process. setContext must be called before any crash, because the send mode,
 * online check and saved log all use the stored context. The report fields are instance state that
 * uncaughtException fills just before buildReport reads them.
 */
package com.dallanex.creditcard.android;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashReporter
        implements Thread.UncaughtExceptionHandler {
    private static String terminalId;
    private Object stackTrace;
    private String page;
    private String time;
    private static CrashReporter instance;
    private Context context;

    private CrashReporter() {
    }

    public static synchronized CrashReporter getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new CrashReporter();
        return instance;
    }


    /**
     * Renders the full printStackTrace output, nested causes included, into one string and logs it
     * with its length.
     */
    private String stackTraceToString(Throwable throwable) {
        String strThrowable = null;
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.close();
        strThrowable = stringWriter.toString();
        Log.i("Test", strThrowable);
        Log.i("Test", "length:--------------->" + strThrowable.length());
        return strThrowable;
    }

    /**
     * If put throws, the remaining fields are skipped and the partly filled object is still
     * returned.
     */
    private JSONObject buildReport(Context context) {
        JSONObject report = new JSONObject();
        try {
            report.put("appid", LogUtil.getAppId());

            report.put("stacktrace", this.stackTrace);
            report.put("time", this.time);
            report.put("page", this.page);
            report.put("terminalid", terminalId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return report;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        String trace = stackTraceToString(throwable);
        String header = "";
        // When "Caused by:" appears after 1024 characters, the first 1024 are joined to everything
        // from the cause on. Otherwise the head up to the cause is kept and the total is cut at
        // 2048. For example, a cause at 500 in a 4000-character trace keeps 500 + 1548 = 2048
        // characters.
        int causeIndex = trace.indexOf("Caused by:");
        if (causeIndex != -1) {
            if (causeIndex > 1024) {
                String head = trace.substring(0, 1024);
                String cause = trace.substring(causeIndex, trace.length() - causeIndex + causeIndex);
                trace = head + cause;
            } else {
                String head = trace.substring(0, causeIndex);
                String cause = trace.substring(causeIndex,
                        Math.min(2048 - head.length() + causeIndex, trace.length()));
                trace = head + cause;
            }
        } else {
            if (trace.length() > 2048) {
                trace = trace.substring(0, 2048);
            }
        }
        // The first three "\n\t"-separated segments (message line and top two frames) are repeated
        // as a header in front of the trimmed trace.
        String firstLine = trace.split("\n\t")[0];
        String secondLine = trace.split("\n\t")[1];
        String thirdLine = trace.split("\n\t")[2];
        header = firstLine + "\n\t" + secondLine + "\n\t" + thirdLine + "\n\t";
        trace = header + trace;
        this.stackTrace = trace;
        this.page = LogUtil.getPage();
        this.time = AgentHelper.getTime();
        terminalId = LogUtil.getTerminalId();
        JSONObject reportJson = buildReport(this.context);
        AgentHelper.log("UmpAgent", reportJson.toString());


        // Only send mode 1 while online posts now. Any other mode, or being offline, saves the
        // report through LogUtil instead, and a failed post saves it too.
        int sendMode = AgentHelper.getSendMode(this.context);
        if ((1 == sendMode) && (AgentHelper.isOnline(this.context))) {
            Object report = this.stackTrace;
            String logUrl = "http://log.payment.example/ums/log/insert.do";
            HttpResult result;
            if (!report.equals("")) {
                logUrl = logUrl + "/ums/postErrorLog";
                result = HttpPoster.post(logUrl, reportJson
                        .toString());
                AgentHelper.log("UmpAgent",
                        result.getBody());
                if (!result.isSuccess()) {
                    LogUtil.saveLog("errorInfo",
                            reportJson, this.context);
                    AgentHelper.log("error", result
                            .getBody());
                }
            }
        } else {
            LogUtil.saveLog("errorInfo",
                    reportJson, this.context);
        }

        // The process is ended here after reporting; no other handler is called.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
