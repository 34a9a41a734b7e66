package unnamed;

// Base of ExtendedConfig; it holds nothing.
public class BaseExtendedConfig {
}
