package com.jalrivo.mirrorreality.interfaces;

/**
 * EventBus event: a topic circle (id, name) was picked for a new post.
 */
public class SelectTopicCircleEvent {
    private int id;
    private String name;

    public SelectTopicCircleEvent(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
