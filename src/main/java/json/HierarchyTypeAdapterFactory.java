package json;

import java.io.IOException;

import z9.v_2;
import z9.y_2;
import z9.z_2;

public final class HierarchyTypeAdapterFactory implements z_2 {
    public final y_2 delegate;
    public final Class rawType;

    @Override
    public final <T2> y_2<T2> a(final z9.j_2 gson, fa.a_2<T2> tok) {
        final Class<? super T2> requested = tok.a;
        // Requests for types outside rawType's hierarchy get null instead of an adapter.
        if (!this.rawType.isAssignableFrom(requested)) {
            return null;
        }
        // One delegate serves every subtype. Reads are checked against the requested subtype, and
        // writes pass through unchecked.
        return (y_2<T2>) new y_2<Object>() {
            @Override
            public final Object a(ga.a_2 reader) throws IOException {
                // A null from the delegate is returned as is; only non-null values are
                // type-checked.
                Object result = HierarchyTypeAdapterFactory.this.delegate.a(reader);
                // values read by the delegate must match the requested subtype
                if (result != null && !requested.isInstance(result)) {
                    StringBuilder message = android.support.v4.media.d_2.a("Expected a ");
                    message.append(requested.getName());
                    message.append(" but was ");
                    message.append(result.getClass().getName());
                    throw new v_2(message.toString());
                }
                return result;
            }

            @Override
            public final void b(ga.c_2 writer, Object value) throws IOException {
                HierarchyTypeAdapterFactory.this.delegate.b(writer, value);
            }
        };
    }

    @Override
    public final String toString() {
        // For example, rawType java.lang.Number gives
        // "Factory[typeHierarchy=java.lang.Number,adapter=" followed by the delegate's text.
        StringBuilder text = android.support.v4.media.d_2.a("Factory[typeHierarchy=");
        text.append(this.rawType.getName());
        text.append(",adapter=");
        text.append(this.delegate);
        text.append("]");
        return text.toString();
    }

    public HierarchyTypeAdapterFactory(Class rawType, y_2 delegate) {
        this.rawType = rawType;
        this.delegate = delegate;
    }
}
