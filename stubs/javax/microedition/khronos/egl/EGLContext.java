package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the GPU's EGL, as there is no GPU here: it comes ahead of android-all's class,
 * whose natives Robolectric never binds. getEGL answers with one display and one config, so that
 * libGDX's AndroidGraphics can start; every other call does nothing.
 */
public abstract class EGLContext {

    public static EGL getEGL() {
        return (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
                new Class<?>[] {EGL10.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("eglGetDisplay")) {
                            return new EGLDisplay() {
                            };
                        }
                        if (method.getName().equals("eglChooseConfig")) {
                            EGLConfig[] configs = (EGLConfig[]) args[2];
                            if (configs != null && configs.length > 0) {
                                configs[0] = new EGLConfig() {
                                };
                            }
                            ((int[]) args[4])[0] = 1;
                        }
                        Class<?> type = method.getReturnType();
                        if (type == boolean.class) {
                            return true;
                        }
                        return type == int.class ? 0 : null;
                    }
                });
    }

    public abstract GL getGL();
}
