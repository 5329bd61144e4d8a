/*
 * Wraps a reflective method call as a Runnable that schedules itself on DneTaskExecutor as soon as
 * it is constructed. The company and name are copied from the creating thread's
 * PrincipalThreadLocal when the object is built. run restores them on the worker thread, then
 * prepares and invokes the method with Spring's MethodInvoker and times the call. When audit
 * logging is enabled, it records the outcome and duration remotely.
 */
package com.mitenex.core.thread;

import com.mitenex.core.log.Log;
import com.mitenex.core.log.LogFactoryUtil;
import com.mitenex.core.props.PropsValues;
import com.mitenex.core.security.auth.PrincipalThreadLocal;
import com.mitenex.remote.LogServiceRemoteFactory;

import org.apache.commons.lang.time.StopWatch;
import org.springframework.util.MethodInvoker;

public class DneThread implements Runnable {
    private static Log _log = LogFactoryUtil.getLog(DneThread.class);
    private MethodInvoker methodInvoker;
    /**
     * Field initializers run before the constructor body, so these are captured before regist;
     * with a synchronous executor, run executes inside the constructor.
     */
    private String companyId = PrincipalThreadLocal.getCompany();
    private String name = PrincipalThreadLocal.getName();

    public DneThread(Object target, String methodName, Object[] args) {
        methodInvoker = new MethodInvoker();
        methodInvoker.setArguments(args);
        methodInvoker.setTargetObject(target);
        methodInvoker.setTargetMethod(methodName);
        DneTaskExecutor.regist(this);
    }

    public DneThread(String groupName, Object target, String methodName, Object[] args) {
        methodInvoker = new MethodInvoker();
        methodInvoker.setArguments(args);
        methodInvoker.setTargetObject(target);
        methodInvoker.setTargetMethod(methodName);
        DneTaskExecutor.regist(groupName, this);
    }

    public void run() {
        StopWatch watch = new StopWatch();
        watch.start();
        String result = "success";
        try {
            // Worker threads do not inherit the caller's thread-locals, so the captured values are
            // set before invoking.
            PrincipalThreadLocal.setCompany(companyId);
            PrincipalThreadLocal.setName(name);
            methodInvoker.prepare();
            methodInvoker.invoke();
        } catch (Exception e) {
            // Failures in prepare, such as a missing method, or in the invoked method itself are
            // logged and recorded as "error"; they are not rethrown.
            _log.error(new StringBuilder("DneThread ").append(methodInvoker.getTargetClass().getName()).append(" method ").append(methodInvoker.getTargetMethod()).append(" error ").toString(), e);
            result = "error";
        }
        watch.stop();
        // A failure to write the audit log is only warned about, so it cannot undo a successful
        // call.
        if (PropsValues.AUDIT_LOG_ENABLED)
            try {
                LogServiceRemoteFactory.writeLog("DneThread", result, new StringBuilder(methodInvoker.getTargetClass().getName()).append(".").append(methodInvoker.getTargetMethod()).toString(), watch.getTime(), PrincipalThreadLocal.getCompany());
            } catch (Exception e) {
                _log.warn(e);
            }
    }
}
