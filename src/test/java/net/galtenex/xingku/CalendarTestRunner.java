package net.galtenex.xingku;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that also loads sun.bob.* (mCalendarView) into the sandbox; Robolectric never
 * acquires sun.* packages, so a calendar view would otherwise extend the host's android classes.
 */
public class CalendarTestRunner extends RobolectricTestRunner {

    public CalendarTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        // a marker class keeps this configuration (and so its sandbox) apart from the default one
        b.doNotAcquireClass("sun.bob.CalendarTestRunnerMarker");
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
                b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
                b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
            @Override
            public boolean shouldAcquire(String name) {
                return (name.startsWith("sun.bob.") && !name.equals("sun.bob.CalendarTestRunnerMarker"))
                        || super.shouldAcquire(name);
            }
        };
    }
}
