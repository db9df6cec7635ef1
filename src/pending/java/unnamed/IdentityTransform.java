package unnamed;

public final class IdentityTransform implements Transform {
    @Override // unnamed.Transform
    public Content transform(Content content) {
        return content;
    }
}
