/*
 * An empty subclass of BaseExtendedConfig that adds no members of its own.
 */
package unnamed;

public class ExtendedConfig extends BaseExtendedConfig {
}
