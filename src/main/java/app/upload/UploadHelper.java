package app.upload;

/**
 * Declares an empty final class in the upload package with no members.
 */
public final class UploadHelper {}
