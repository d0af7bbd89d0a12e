package app.orm.mapping;

import java.util.List;

/**
 * Stand-in for the base class of LitePal's association analyzers (an ORM that no registry serves):
 * the field-type check that RelationMapper uses.
 */
public abstract class MappingBase {
    public final boolean isListType(Class<?> type) {
        return List.class.isAssignableFrom(type);
    }
}
