package unnamed;

// Base of DefaultConfig; it holds nothing.
public class BaseConfig {
}
