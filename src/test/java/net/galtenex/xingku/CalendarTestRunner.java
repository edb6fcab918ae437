package net.galtenex.xingku;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * For screens with the mCalendarView stand-in: Robolectric never loads sun.* into its sandbox, so
 * sun.bob.* (a LinearLayout subclass) would meet the host's android classes; here the sandbox takes it.
 */
public class CalendarTestRunner extends RobolectricTestRunner {

    public CalendarTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from the default configuration and adds sun.bob. to the instrumented packages.
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        b.addInstrumentedPackage("sun.bob.");
        // All builder fields are passed on unchanged; only shouldAcquire is widened below.
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
                b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
                b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
            @Override
            public boolean shouldAcquire(String name) {
                // Acquiring sun.bob. classes makes the sandbox load them itself. They then link
                // against the sandbox's android classes instead of the host's.
                return name.startsWith("sun.bob.") || super.shouldAcquire(name);
            }
        };
    }
}
