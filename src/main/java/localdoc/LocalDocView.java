package localdoc;

/**
 * View of the local documents list (LocalDocSubFragment, LocalDocSubAboveQFragment).
 */
public interface LocalDocView {
}
