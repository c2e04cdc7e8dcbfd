package app.binding;

// An include of GalleryBinding; nothing reads its views yet.
public final class ActionsBinding {
}
