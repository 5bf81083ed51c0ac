/*
 * Declares an empty class with no fields or methods.
 */
package com.teldanex.flower.module.bean;

public class MessageIndex {
}
