// Kind 5 of TaggedHolder5 (its constructor), moved out of it: a copy of gRPC's ServerServiceDefinition builder start over ServiceDescriptor, the tree's copy of io.grpc.ServiceDescriptor (grpc-api is served), which nothing builds (`grep -rn "new ServiceDescriptor" src` -> nothing; left out whole); nothing calls this constructor (`grep -rn "new TaggedHolder5(" src`: no ServiceDescriptor argument), so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedHolder5Kind5 {
    public TaggedHolder5(ServiceDescriptor descriptor) {
        this.kind = 5;
        this.third = new HashMap<>();
        Checks.checkNotNull(descriptor, "serviceDescriptor");
        this.second = descriptor;
        this.first = descriptor.name;
    }

}
