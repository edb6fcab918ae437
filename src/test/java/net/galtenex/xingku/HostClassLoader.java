package net.galtenex.xingku;

/**
 * The test JVM's system class loader. RxJava 1 probes android.os.Build through the system class
 * loader, where android-all's Build can't initialise outside Robolectric's sandbox; hidden here, the
 * probe finds no Android and RxJava runs as on any JVM, while the app's code inside the sandbox
 * still sees the real Build. Framework classes that the framework itself loads by name through the
 * system class loader (drawables named in XML, loaded by appcompat's Resources) come from the
 * sandbox that runs the test, so they match the app's own.
 */
public class HostClassLoader extends ClassLoader {

    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Every name starting with android.os.Build is hidden, nested classes included.
        if (name.startsWith("android.os.Build")) {
            throw new ClassNotFoundException(name);
        }
        if (name.startsWith("android.") || name.startsWith("com.android.")) {
            ClassLoader sandbox = Thread.currentThread().getContextClassLoader();
            // Delegates only while a Robolectric sandbox is the context loader. The check against
            // this stops the loader calling itself.
            if (sandbox != null && sandbox != this && sandbox.getClass().getName().startsWith("org.robolectric.")) {
                return sandbox.loadClass(name);
            }
        }
        // Everything else, including android classes when no sandbox is current, goes to the
        // parent.
        return super.loadClass(name, resolve);
    }
}
