/*
 * Gson factory that applies one delegate adapter to a base type and every subtype of it. create
 * answers only for requested types assignable to rawType. Its adapter reads through the delegate
 * and then checks that the value is an instance of the requested type; writing goes straight to
 * the delegate. toString names the hierarchy and the adapter.
 */
package json;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class HierarchyTypeAdapterFactory implements TypeAdapterFactory {
    public final TypeAdapter delegate;
    public final Class rawType;

    @Override
    public final <T2> TypeAdapter<T2> create(final Gson gson, TypeToken<T2> tok) {
        final Class<? super T2> requested = tok.getRawType();
        if (!this.rawType.isAssignableFrom(requested)) {
            // Returning null tells Gson that this factory does not handle the type, so Gson asks
            // the next factory.
            return null;
        }
        return (TypeAdapter<T2>) new TypeAdapter<Object>() {
            @Override
            public final Object read(JsonReader reader) throws IOException {
                Object result = HierarchyTypeAdapterFactory.this.delegate.read(reader);
                // values read by the delegate must match the requested subtype
                if (result != null && !requested.isInstance(result)) {
                    StringBuilder message = new StringBuilder("Expected a ");
                    message.append(requested.getName());
                    message.append(" but was ");
                    message.append(result.getClass().getName());
                    throw new JsonSyntaxException(message.toString());
                }
                return result;
            }

            @Override
            public final void write(JsonWriter writer, Object value) throws IOException {
                // Writing does no type check; the value goes to the delegate as it is.
                HierarchyTypeAdapterFactory.this.delegate.write(writer, value);
            }
        };
    }

    @Override
    public final String toString() {
        StringBuilder text = new StringBuilder("Factory[typeHierarchy=");
        text.append(this.rawType.getName());
        text.append(",adapter=");
        text.append(this.delegate);
        text.append("]");
        return text.toString();
    }

    public HierarchyTypeAdapterFactory(Class rawType, TypeAdapter delegate) {
        this.rawType = rawType;
        this.delegate = delegate;
    }
}
