/*
 * Registers and unregisters listeners for picture-in-picture mode changes.
 */
package unnamed;

public interface PictureInPictureHost {
    void addOnPictureInPictureModeChangedListener(PipModeListener pipModeListener);

    void removeOnPictureInPictureModeChangedListener(PipModeListener pipModeListener);
}
