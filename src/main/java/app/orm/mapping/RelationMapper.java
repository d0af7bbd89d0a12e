/*
 * Helpers for many-to-one and many-to-many mappings: one builds the collection a relation field
 * will hold, the other connects two Association ends depending on which side is many.
 */
package app.orm.mapping;

import exceptions.MappingException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * 描述: 处理多对一和多对多的关联关系。
 */
public abstract class RelationMapper extends MappingBase {

    /**
     * The list check runs first, so a list field gets an ArrayList that keeps every given
     * association in order. A Set field gets a HashSet, where equal associations collapse to one.
     * Any other field type throws before anything is copied.
     */
    public final Collection<Association> newCollectionFor(Collection<Association> types, Field f) {
        Collection<Association> children;
        if (isListType(f.getType())) {
            children = new ArrayList<>();
        } else if (Set.class.isAssignableFrom(f.getType())){
            children = new HashSet<>();
        } else {
            throw new MappingException("The field to declare many2one or many2many associations should be List or Set.");
        }
        if (types != null) {
            children.addAll(types);
        }
        return children;
    }

    /**
     * 连接关系两边的实体。
     */
    public final void linkRelations(final Association parent, final Association child) {
        // A null child links nothing, and when neither side is many nothing is linked either.
        if (child != null) {
            if (child.isMany()) {
                parent.attach(child.getEntity(), child.field);
            } else if (parent.isMany()) {
                child.attachReverse(parent.getEntity(), parent.field);
            }
        }
    }
}
