/*
 * Keeps one shared instance that maps string ids to byte arrays and to strings, holding each value
 * only through a weak reference. A value can therefore be reclaimed once nothing else refers to
 * it, so the caller must keep its own reference until the reader has fetched it.
 */
package com.jalrivo.mirrorreality.entity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 创建一个单例的数据持有对象
 */
public class DataHolder {
    private static final DataHolder holder = new DataHolder();
    /**
     * The two maps are separate, so the same id can key a byte array and a string without
     * clashing.
     */
    Map<String , WeakReference<byte[]>> data = new HashMap<>();
    Map<String , WeakReference<String>> path = new HashMap<>();
    public static DataHolder getInstance(){
        return holder;
    }

    public void savePath(String id , String object){
        path.put(id,new WeakReference<>(object));
    }

    /**
     * Gives null both for an id that was never saved and for a string that has been collected.
     */
    public String retrievePath(String id){
        WeakReference<String> objectWeakRef = path.get(id);
        if (objectWeakRef != null) {
            return objectWeakRef.get();
        }else{
            return null;
        }
    }
    /**
     * 保存对象
     * @param id
     * @param object
     */
    public void save(String id , byte[] object){
        // Saving again under an existing id replaces the earlier reference.
        data.put(id,new WeakReference<>(object));
    }

    /**
     * 读取对象
     * @param id
     * @return
     */
    public byte[] retrieve(String id){
        // Gives an empty array for an unknown id, but null when the id was saved and the array has
        // since been collected, so callers must handle both.
        WeakReference<byte[]> objectWeakRef = data.get(id);
        if (objectWeakRef != null) {
            return objectWeakRef.get();
        }else{
            return new byte[0];
        }
    }
}
