/*
 * An empty subclass of BaseConfig that inherits all of its behaviour unchanged.
 */
package unnamed;

public class DefaultConfig extends BaseConfig {
}
