/*
 * Turns a reply body into an object of the type a subclass binds to T, and delivers it on the main
 * thread. The constructor works out that type once, by walking the class chain with reflection,
 * and stores it. onResponse runs on the network thread and parses the body with one shared Gson
 * instance. A parse exception or a null result goes to deliverFailure instead of onSuccess.
 */
package com.tsy.sdk.myokhttp.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Parses the reply body with Gson into T, the type argument the subclass gives (also through
 * generic subclasses such as MyGsonResponseHandler&lt;T&gt;, e.g. BaseResponse&lt;List&lt;X&gt;&gt;).
 */
public abstract class GsonResponseHandler<T> extends IResponseHandler {

    /**
     * One Gson instance serves every handler, and fromJson is called on network threads; Gson
     * instances can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    private final Type mType;

    public GsonResponseHandler() {
        // getClass() is the runtime subclass, often an anonymous class, so the type is read from
        // its declared superclasses; T itself is erased at run time.
        mType = resolveType(getClass());
    }

    public abstract void onSuccess(int statusCode, T response);

    public final Type getType() {
        return mType;
    }

    @Override
    public final void onResponse(final int statusCode, String body) {
        final T result;
        try {
            // Gson returns null rather than throwing for an empty body, which is why the null
            // check below is needed.
            result = GSON.fromJson(body, mType);
        } catch (Exception e) {
            // The failure also goes through runOnUi, so onFailure runs on the main thread, with
            // the raw body in the message.
            deliverFailure(statusCode, "fail parse gson, body=" + body);
            return;
        }
        if (result == null) {
            deliverFailure(statusCode, "fail parse gson, empty body");
            return;
        }
        runOnUi(new Runnable() {
            @Override
            public void run() {
                onSuccess(statusCode, result);
            }
        });
    }

    /**
     * Walks up from the concrete class to GsonResponseHandler, carrying the type arguments of
     * each level, and returns what T stands for.
     */
    private static Type resolveType(Class<?> cls) {
        // Maps each type variable of the class being left to what it stands for at this level; it
        // starts empty because the concrete class binds nothing itself.
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> current = cls;
        // Example: Sub extends Mid<BaseResponse<List<X>>> and Mid<T> extends
        // GsonResponseHandler<T>. First pass: {Mid.T -> BaseResponse<List<X>>}. Second pass: Mid.T
        // is substituted, giving {GsonResponseHandler.T -> BaseResponse<List<X>>}. Then the loop
        // stops.
        while (current != null && current != GsonResponseHandler.class) {
            Type sup = current.getGenericSuperclass();
            Class<?> raw = current.getSuperclass();
            if (sup instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                TypeVariable<?>[] params = raw.getTypeParameters();
                Map<TypeVariable<?>, Type> next = new HashMap<>();
                for (int i = 0; i < params.length && i < args.length; i++) {
                    next.put(params[i], substitute(args[i], bound));
                }
                bound = next;
            } else {
                // A raw superclass gives no arguments, so earlier bindings are dropped and T stays
                // unresolved.
                bound = new HashMap<>();
            }
            current = raw;
        }
        Type t = bound.get(GsonResponseHandler.class.getTypeParameters()[0]);
        // T is unresolved, for instance for a generic subclass created without an anonymous class;
        // in that case Object is used and Gson builds plain maps and lists.
        return t == null || t instanceof TypeVariable ? Object.class : t;
    }

    /**
     * Replaces bound type variables, recursing into the arguments of parameterized types; any
     * other kind of type is returned as it is.
     */
    private static Type substitute(Type type, Map<TypeVariable<?>, Type> bound) {
        if (type instanceof TypeVariable) {
            Type t = bound.get(type);
            return t == null ? type : t;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Type[] args = p.getActualTypeArguments();
            Type[] resolved = new Type[args.length];
            boolean changed = false;
            for (int i = 0; i < args.length; i++) {
                resolved[i] = substitute(args[i], bound);
                changed |= resolved[i] != args[i];
            }
            // The type is rebuilt only when an argument changed, which keeps the original object
            // otherwise; TypeToken.getParameterized makes a ParameterizedType that Gson accepts.
            return changed ? TypeToken.getParameterized(p.getRawType(), resolved).getType() : type;
        }
        return type;
    }
}
