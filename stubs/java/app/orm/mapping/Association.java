package app.orm.mapping;

import java.lang.reflect.Field;

/**
 * Stand-in for one side of a LitePal association (an ORM that no registry serves): its entity, the
 * field that holds the relation, and how the other side is attached to it.
 */
public abstract class Association {
    public Field field;

    public abstract boolean isMany();

    public abstract Object getEntity();

    public abstract void attach(Object entity, Field field);

    public abstract void attachReverse(Object entity, Field field);
}
