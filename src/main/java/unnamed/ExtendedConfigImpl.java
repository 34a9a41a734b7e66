/*
 * An empty subclass of ExtendedConfig that adds no members of its own.
 */
package unnamed;

public class ExtendedConfigImpl extends ExtendedConfig {

}
