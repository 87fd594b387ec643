package com.jalrivo.mirrorreality.interfaces;

/**
 * EventBus event without data; posting it is the whole message.
 */
public class TopicUpdateEvent {
}
