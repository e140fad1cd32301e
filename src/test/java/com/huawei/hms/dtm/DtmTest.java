/*
 * Exercises the tag-manager core directly: the index-of builtin over strings and arrays, the value
 * comparison and conversion helpers, scoped variable lookup through a wrapped function,
 * circular-dependency detection across nested execution contexts, event dispatch through the SDK
 * handle, and file hashing. Builtins get a null context where they need no scope. The handle test
 * polls because the event reaches the core's event list on another thread.
 */
package com.huawei.hms.dtm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import com.huawei.hms.dtm.core.DynamicTagManager;
import com.huawei.hms.dtm.core.digest.FileHashUtil;
import com.huawei.hms.dtm.core.engine.values.ArrayValue;
import com.huawei.hms.dtm.core.engine.values.BooleanValue;
import com.huawei.hms.dtm.core.engine.values.DeferredValue;
import com.huawei.hms.dtm.core.engine.values.NumberValue;
import com.huawei.hms.dtm.core.engine.values.StringValue;
import com.huawei.hms.dtm.core.engine.values.Value;
import com.huawei.hms.dtm.core.exception.DtmException;
import com.huawei.hms.dtm.core.functions.ValueOps;
import com.huawei.hms.dtm.core.functions.WrappedFunction;
import com.huawei.hms.dtm.core.functions.builtin.IndexOfFunction;
import com.huawei.hms.dtm.core.functions.builtin.IsArrayFunction;
import com.huawei.hms.dtm.core.runtime.ExecutionContext;
import com.huawei.hms.dtm.sdk.DtmHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DtmTest {

    /**
     * Builds the positional argument list the builtins take; Arrays.asList makes it fixed-size.
     */
    private static List<Value<?>> args(Value<?>... values) {
        return Arrays.asList(values);
    }

    @Test
    public void indexOfSearchesStringsAndArraysFromTheStart() {
        IndexOfFunction indexOf = new IndexOfFunction();
        assertEquals("4", indexOf.call(null, args(new StringValue("hello world"), new StringValue("o"))).toString());
        // The third argument is a start position: starting from 5.9 skips the 'o' at 4 and finds
        // the one at 7, so a fractional start is accepted.
        assertEquals("7", indexOf.call(null, args(new StringValue("hello world"), new StringValue("o"), new NumberValue(5.9))).toString());
        ArrayValue array = new ArrayValue(args(new NumberValue(1), new BooleanValue(true), new NumberValue(1)));
        // Searching [1, true, 1] for 1 from position 1 skips the match at 0, passes over the
        // boolean and returns 2.
        assertEquals("2", indexOf.call(null, args(array, new NumberValue(1), new NumberValue(1))).toString());
        // Boolean true does not match the string "true", so the search returns -1, as the equality
        // check below also shows.
        assertEquals("-1", indexOf.call(null, args(array, new StringValue("true"))).toString());
        try {
            // A number is neither a string nor an array, so the call throws the parameter error
            // instead of returning -1.
            indexOf.call(null, args(new NumberValue(3), new NumberValue(3)));
            fail();
        } catch (DtmException expected) {
            assertEquals("__indexof#params error", expected.getMessage());
        }
    }

    @Test
    public void valuesCompareByTextUnlessCompound() {
        // A number and a string with the same text compare equal, but a boolean and its text do
        // not.
        assertTrue(ValueOps.valuesEqual(new NumberValue(1), new StringValue("1")));
        assertFalse(ValueOps.valuesEqual(new BooleanValue(true), new StringValue("true")));
        // With a delta of 0, "-3.7" must become exactly -3.0, so the fraction is dropped toward
        // zero rather than floored to -4.
        assertEquals(-3.0, ValueOps.toDouble(new StringValue("-3.7")), 0);
        // Even an empty array counts as an array.
        assertTrue(((BooleanValue) new IsArrayFunction().call(null, args(new ArrayValue(args())))).getValue());
    }

    @Test
    public void wrappedFunctionsSeeTheNearestScopesVariables() {
        // declareVariable returns its own context, so the declaration chains onto the constructor;
        // the null parent makes this the root.
        ExecutionContext root = new ExecutionContext(null).declareVariable("text", new StringValue("abc"));
        // The child declares its own text, shadowing the root's, so a lookup from the child sees
        // "xbx" and finds "b" at 1.
        ExecutionContext child = root.createChild().declareVariable("text", new StringValue("xbx"));
        WrappedFunction indexOf = new WrappedFunction(new IndexOfFunction());
        // The DeferredValue names the variable; the wrapper resolves it in the context passed to
        // call before the builtin runs.
        assertEquals("1", indexOf.call(child, args(new DeferredValue("text"), new StringValue("b"))).toString());
        // setVariable rebinds the child's own variable: "bb" now gives 0, while the root keeps
        // "abc".
        child.setVariable("text", new StringValue("bb"));
        assertEquals("0", indexOf.call(child, args(new DeferredValue("text"), new StringValue("b"))).toString());
        assertEquals("abc", root.resolveVariable("text").toString());
        root.ensureDependencies();
        // A dependency pushed on the child is visible to its descendants, so pushing the same name
        // from a grandchild is reported as a cycle.
        child.pushDependency("a");
        try {
            child.createChild().pushDependency("a");
            fail();
        } catch (DtmException expected) {
            assertEquals("Circular dependencies : a", expected.getMessage());
        }
    }

    @Test
    public void theHandleDispatchesToTheSelectedCoreOnItsThread() throws Exception {
        DtmHandle handle = DtmHandle.getInstance();
        handle.selectDelegate(RuntimeEnvironment.getApplication());
        Bundle params = new Bundle();
        handle.logEvent("open", params);
        // Polls at most 100 times at 10 ms, about a second, because the handle passes the event to
        // the core on another thread.
        for (int i = 0; i < 100 && DynamicTagManager.getInstance().events.isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Each event entry is a pair whose first element is the event name.
        assertEquals("open", DynamicTagManager.getInstance().events.get(0).first);
    }

    @Test
    public void fileHashIsTheSha256Hex() throws Exception {
        File file = File.createTempFile("hash", ".txt");
        // The stream is closed before hashing, so all three bytes are on disk.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("abc".getBytes("UTF-8"));
        }
        // The expected value is the lowercase hex of the SHA-256 digest of the three bytes "abc".
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", FileHashUtil.getFileSha256(file));
    }
}
