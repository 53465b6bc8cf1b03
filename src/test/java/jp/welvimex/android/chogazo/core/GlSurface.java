package jp.welvimex.android.chogazo.core;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Gives a {@link BookView} the surface that a device's GL thread would: a GL that accepts every
 * call and hands out fresh names, and the renderer's surface callbacks and frames.
 */
public final class GlSurface {

    public static final GL10 GL = (GL10) Proxy.newProxyInstance(GlSurface.class.getClassLoader(),
            new Class<?>[]{GL10.class, GL11.class}, new java.lang.reflect.InvocationHandler() {
                private final AtomicInteger names = new AtomicInteger();

                @Override
                public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) {
                    if (method.getName().startsWith("glGen") && args != null && args[1] instanceof int[]) {
                        int[] ids = (int[]) args[1];
                        for (int i = 0; i < (Integer) args[0]; i++) {
                            ids[(Integer) args[2] + i] = names.incrementAndGet();
                        }
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                }
            });

    private GlSurface() {
    }

    /** Creates the surface at the view's size. */
    public static void attach(BookView view) {
        BookView.Renderer renderer = view.new Renderer();
        renderer.onSurfaceCreated(GL, null);
        renderer.onSurfaceChanged(GL, view.getWidth(), view.getHeight());
    }

    /** Draws one frame, as the GL thread does after requestRender. */
    public static void drawFrame(BookView view) {
        view.new Renderer().onDrawFrame(GL);
    }
}
