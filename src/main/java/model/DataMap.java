/*
 * The HashMap subtype that reply objects arrive as; HttpTask checks for it to tell an object reply
 * from any other.
 */
package model;

import java.util.HashMap;

/**
 * One JSON object of a server reply.
 */
public class DataMap<K, V> extends HashMap<K, V> {
	private static final long serialVersionUID = 1L;
}
