package componentholder;

/** Something that holds the application's component (Hilt's GeneratedComponentManager shape). */
public interface ComponentOwner {
    Object generatedComponent();
}
