/*
 * Empty abstract base for level types; it declares no members.
 */
package dms.pastor.colorrace.cdo.abstracts;

public abstract class Level {

}
