// Stand-in for LitePal 1.x's DataSupport (org.litepal.crud): the base class of the app's stored
// models. Rows live in SQLite (table = class simple name, auto id, one column per mapped field,
// see LitePal.columns); conditions are an SQL fragment with ? placeholders followed by its values,
// which are passed as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

public class DataSupport {

    /** Id of this object's row, 0 while it is not stored. */
    private long baseObjId;

    /**
     * Inserts this object, or updates its row when it is already stored.
     */
    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            if (baseObjId > 0) {
                db.update(table(getClass()), values(), "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                long id = db.insertOrThrow(table(getClass()), null, values());
                setId(id);
            }
            return true;
        } catch (RuntimeException e) {
            Log.e("DataSupport", "save failed", e);
            return false;
        }
    }

    /**
     * Updates the rows that match the conditions with this object's values, or inserts it when
     * none match (or when no conditions are given).
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        List<? extends DataSupport> rows = query(getClass(), conditions);
        if (rows.isEmpty()) {
            return save();
        }
        LitePal.getDatabase().update(table(getClass()), values(), conditions[0], args(conditions));
        DataSupport first = rows.get(0);
        setId(first.baseObjId);
        return true;
    }

    /**
     * All rows of the class in id order, or only those with the given ids.
     */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, new String[0]);
        }
        String[] conditions = new String[ids.length + 1];
        StringBuilder in = new StringBuilder("id IN (");
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ", ?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = in.append(')').toString();
        return query(modelClass, conditions);
    }

    /**
     * Deletes the rows that match the conditions (all rows without conditions); returns the count.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        boolean all = conditions == null || conditions.length == 0;
        return LitePal.getDatabase().delete(table(modelClass), all ? null : conditions[0], all ? null : args(conditions));
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        boolean all = conditions == null || conditions.length == 0;
        List<Field> fields = LitePal.columns(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(table(modelClass), null,
                all ? null : conditions[0], all ? null : args(conditions), null, null, "id")) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndex(field.getName());
                    if (column >= 0 && !cursor.isNull(column)) {
                        field.set(model, read(cursor, column, field.getType()));
                    }
                }
                ((DataSupport) model).setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + modelClass.getName(), e);
        }
        return result;
    }

    private static String table(Class<?> modelClass) {
        return "\"" + modelClass.getSimpleName() + "\"";
    }

    private static String[] args(String[] conditions) {
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static Object read(Cursor cursor, int column, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(column);
        } else if (type == char.class || type == Character.class) {
            String s = cursor.getString(column);
            return s.isEmpty() ? '\0' : s.charAt(0);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(column);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(column);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(column);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(column);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(column) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(column);
        }
        return cursor.getDouble(column);
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                String name = "\"" + field.getName() + "\"";
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Records the row id, also in a model field named id when the class has one. */
    private void setId(long id) {
        baseObjId = id;
        for (Class<?> c = getClass(); c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equalsIgnoreCase("id") && !Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        if (field.getType() == long.class || field.getType() == Long.class) {
                            field.set(this, id);
                        } else if (field.getType() == int.class || field.getType() == Integer.class) {
                            field.set(this, (int) id);
                        }
                    } catch (IllegalAccessException ignored) {
                        // an id field of another type keeps its own value
                    }
                    return;
                }
            }
        }
    }
}
