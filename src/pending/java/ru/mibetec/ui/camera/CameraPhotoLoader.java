package ru.mibetec.ui.camera;

import domain.AddressSelectionInteractor;

import java.io.File;

/**
 * Turns a photo, given as a path or a file and optionally typed, into an interactor.
 */
public interface CameraPhotoLoader {

  AddressSelectionInteractor photoFromPath(String path);

  AddressSelectionInteractor photoFromPathWithType(String path, PhotoTypeContract photoType);

  AddressSelectionInteractor photoFromFileWithType(File file, PhotoTypeContract photoType);
}
