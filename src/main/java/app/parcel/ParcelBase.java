/*
 * Abstract base for parcels whose subclasses define the field framing; it only stores the three
 * lookup caches passed in at construction.
 */
package app.parcel;

import app.collection.CacheMap;

import java.lang.reflect.Method;

/**
 * Field-by-field parcel: a subclass writes each field behind a header (startField, closeField),
 * finds fields again by id (hasField) and opens nested parcels (createSubParcel). The caches are
 * shared with every sub-parcel.
 */
public abstract class ParcelBase {
    /**
     * Protected so that subclasses can hand the same map instances to the parcels they create.
     */
    protected final CacheMap<String, Method> firstMethodCache;
    protected final CacheMap<String, Method> secondMethodCache;
    protected final CacheMap<String, Class> classCache;

    public ParcelBase(CacheMap<String, Method> firstMethodCache, CacheMap<String, Method> secondMethodCache, CacheMap<String, Class> classCache) {
        this.firstMethodCache = firstMethodCache;
        this.secondMethodCache = secondMethodCache;
        this.classCache = classCache;
    }

    /**
     * Calls must pair with startField so each header encloses exactly one field.
     */
    public abstract void closeField();

    /**
     * Returns a new ParcelBase for a nested value.
     */
    public abstract ParcelBase createSubParcel();

    public abstract boolean hasField(int fieldId);

    public abstract void startField(int fieldId);
}
