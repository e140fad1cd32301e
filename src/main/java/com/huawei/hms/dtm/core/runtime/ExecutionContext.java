/*
 * Forms a chain of execution scopes in which each child made by createChild points at its parent
 * and shares its host. Lookups of variables, the bundle, the Android context and the dependency
 * stack walk from the current scope up through its ancestors until a value is found. Variables
 * declared in a scope shadow those of its ancestors. Once ensureDependencies creates the
 * dependency stack, the whole subtree shares it and detects circular dependencies through paired
 * push and pop calls. Host queries and event reports are forwarded to the host.
 */
package com.huawei.hms.dtm.core.runtime;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.dtm.core.api.EngineHost;
import com.huawei.hms.dtm.core.exception.DtmException;
import com.huawei.hms.dtm.core.engine.values.UndefinedValue;
import com.huawei.hms.dtm.core.engine.values.Value;
import com.huawei.hms.dtm.core.util.Logger;
import com.huawei.hms.dtm.core.util.ValidationUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.Executor;

public class ExecutionContext implements EngineHost {
    private EngineHost host;
    private ExecutionContext parent;
    private Map<String, Value<?>> variables;
    private Context context;
    /**
     * Dependencies are only tracked once ensureDependencies has been called on this context or an ancestor.
     */
    private Stack<String> dependencies;

    private Bundle bundle;

    public ExecutionContext(EngineHost host) {
        this.host = host;
    }

    private ExecutionContext(ExecutionContext parent) {
        this.host = parent.host;
        this.parent = parent;
        this.variables = null;
    }

    public ExecutionContext ensureDependencies() {
        // A stack is created here only if no ancestor already has one, so nested calls keep using
        // the single shared stack.
        if (findDependencies() == null) {
            dependencies = new Stack<>();
        }
        return this;
    }

    /**
     * With no stack anywhere in the chain this does nothing. Otherwise a name already on the
     * stack, such as pushing B while [A, B] is active, throws instead of being pushed.
     */
    public void pushDependency(String dependency) throws DtmException {
        Stack<String> ctxDependencies = findDependencies();

        if (ctxDependencies != null) {
            if (ctxDependencies.contains(dependency)) {
                Logger.info("DTM-Execute", "Circular dependencies : " + dependency);
                throw new DtmException("Circular dependencies : " + dependency);
            }

            ctxDependencies.push(dependency);
        }
    }

    public void popDependency(String dependency) {
        Stack<String> ctxDependencies = findDependencies();

        if (ctxDependencies != null) {
            // Popping when nothing has been pushed is ignored rather than raising an error.
            if (ctxDependencies.size() <= 0) {
                return;
            }


            // The top entry is removed before the comparison, so a mismatched pop still shortens
            // the stack before DtmException is thrown.
            if (!dependency.equals(ctxDependencies.pop())) {
                throw new DtmException("Wrong pop : " + dependency);
            }
        }
    }

    private Stack<String> findDependencies() {
        ExecutionContext current = this;

        while (current != null) {
            if (current.dependencies != null) {
                return current.dependencies;
            }

            current = current.parent;
        }

        return null;
    }

    public ExecutionContext setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        ExecutionContext current = this;

        while (current != null) {
            if (current.bundle != null) {
                return current.bundle;
            }

            current = current.parent;
        }
        return null;
    }

    public ExecutionContext setContext(Context context) {
        this.context = context;
        return this;
    }

    public Context getContext() {
        ExecutionContext current = this;
        while (current != null) {
            if (current.context != null) {
                return current.context;
            }

            current = current.parent;
        }
        return null;
    }

    public final ExecutionContext createChild() {
        return new ExecutionContext(this);
    }

    /**
     * Declares the name in this scope only, replacing any earlier value of that name here and
     * shadowing any ancestor's value.
     */
    public final ExecutionContext declareVariable(String name, Value<?> value) {
        if (variables == null) {
            variables = new HashMap<>();
        }

        variables.put(name, value);
        return this;
    }

    /**
     * Returns the value from the nearest scope that declares the name, or the undefined value if
     * none does; a name declared with null yields null.
     */
    public final Value<?> resolveVariable(String name) {
        ExecutionContext parent = this;

        do {
            if (parent.variables != null && parent.variables.containsKey(name)) {
                return parent.variables.get(name);
            }

            parent = parent.parent;
        } while (parent != null);

        return UndefinedValue.INSTANCE;
    }

    /**
     * Assigns in the nearest scope that declares the name; if no scope declares it, nothing is
     * stored.
     */
    public final void setVariable(String name, Value<?> value) {
        ExecutionContext parent = this;

        do {
            if (parent.variables != null && parent.variables.containsKey(name)) {
                parent.variables.put(name, value);
                return;
            }
            parent = parent.parent;
        } while (parent != null);
    }

    public final boolean hasVariable(String name) {
        ExecutionContext parent = this;
        do {
            if (parent.variables != null && parent.variables.containsKey(name)) {
                return true;
            }
            parent = parent.parent;
        } while (parent != null);
        return false;
    }

    /**
     * Host queries are passed straight through, and each child copies its parent's host, so every
     * scope in a chain gives the same answers.
     */
    @Override
    public Executor getCoreExecutor() {
        return host.getCoreExecutor();
    }

    @Override
    public String getResourceVersion() {
        return host.getResourceVersion();
    }

    @Override
    public String getConfigurationID() {
        return host.getConfigurationID();
    }

    @Override
    public String getUserProfile(String accessKey) {
        return host.getUserProfile(accessKey);
    }

    @Override
    public boolean isReportToHwAnalytics() {
        return host.isReportToHwAnalytics();
    }

    @Override
    public void onEventExecuted(String eventName, Bundle bundle) {
        if (ValidationUtils.isInvalid(eventName)) {
            throw new DtmException("eventName is invalid.");
        }

        // An invalid bundle is replaced with an empty one so the host still learns of the event,
        // whereas an invalid event name throws.
        if (!ValidationUtils.isValid(bundle)) {
            Logger.warn("DTM-Execute", "event bundle check failed, use an empty bundle.");
            bundle = new Bundle();
        }
        host.onEventExecuted(eventName, bundle);
    }

}
