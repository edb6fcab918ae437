/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package net.galtenex.xingku.common.event;

public class StrangerlistRefreshed {
}
