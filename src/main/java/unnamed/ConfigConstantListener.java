package unnamed;

// Handed to the ad SDK through AdsFacade; nothing calls a member of it.
public interface ConfigConstantListener {
}
