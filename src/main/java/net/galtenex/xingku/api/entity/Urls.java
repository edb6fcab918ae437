/*
 * Empty serializable class with no fields or methods of its own.
 */
package net.galtenex.xingku.api.entity;

import java.io.Serializable;

public class Urls implements Serializable {
}
