/*
 * Static conversions between model types and plain column values, written as to/from pairs. Dates
 * become epoch milliseconds, string lists become a Gson JSON array, and movement types become the
 * integer codes from getValue().
 */
package com.torvifen.warehouse.repository.db.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvifen.warehouse.repository.model.api.LoadMovementType;
import com.torvifen.warehouse.repository.model.api.UnloadMovementType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Converters {

    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    public static Long fromDate(Date date) {
        return date == null ? null : date.getTime();
    }

    public static List<String> toStringList(String value) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        // A null column reads back as an empty list, not null, so a list that fromStringList saved
        // as null comes back empty.
        return value == null ? new ArrayList<>() : gson.fromJson(value, type);
    }

    public static String fromStringList(List<String> value) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        return value == null ? null : gson.toJson(value, type);
    }

    public static UnloadMovementType toUnloadMovementType(Integer value) {
        return UnloadMovementType.fromInt(value);
    }

    public static Integer fromUnloadMovementType(UnloadMovementType type) {
        return type != null ? type.getValue() : null;
    }

    public static LoadMovementType toLoadMovementType(Integer value) {
        // Reading a code goes through LoadMovementType.fromInt, which yields null for a null or
        // unknown code. For example, 2 maps back to CORRECTION.
        return LoadMovementType.fromInt(value);
    }

    public static Integer fromLoadMovementType(LoadMovementType type) {
        return type != null ? type.getValue() : null;
    }

}
