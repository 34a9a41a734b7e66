/*
 * An empty subclass of DefaultConfig that adds no members of its own.
 */
package unnamed;

public class DefaultConfigImpl extends DefaultConfig {
}
