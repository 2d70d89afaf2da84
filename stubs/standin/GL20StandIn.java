package standin;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Stand-in for the GPU (GL20), as there is none here: objects get the name 1, shaders compile and
 * programs link, and every other call draws nothing and answers 0, false, "" or null.
 */
public class GL20StandIn {

    public static GL20 create() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
                new Class<?>[] {GL20.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        String name = method.getName();
                        // Compile and link status are written as 1 whatever the shader source,
                        // whereas a real GL driver writes 0 for source that fails to compile or
                        // link.
                        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                            int pname = (Integer) args[1];
                            if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) {
                                ((IntBuffer) args[2]).put(0, 1);
                            }
                        }
                        // Repeated calls all return 1, so distinct shaders, programs, textures and
                        // buffers share one name, unlike real GL, which hands out unused names.
                        if (name.equals("glCreateShader") || name.equals("glCreateProgram")
                                || name.equals("glGenTexture") || name.equals("glGenBuffer")) {
                            return 1;
                        }
                        Class<?> type = method.getReturnType();
                        if (type == boolean.class) {
                            return false;
                        }
                        if (type == int.class) {
                            return 0;
                        }
                        if (type == float.class) {
                            return 0f;
                        }
                        return type == String.class ? "" : null;
                    }
                });
    }
}
