package net.javacrumbs.shedlock.micronaut.internal;

import io.micronaut.aop.Interceptor;
import io.micronaut.context.AbstractInitializableBeanDefinitionReference;
import io.micronaut.core.annotation.AnnotationClassValue;
import io.micronaut.core.annotation.AnnotationMetadata;
import io.micronaut.core.annotation.AnnotationUtil;
import io.micronaut.core.annotation.AnnotationValue;
import io.micronaut.core.annotation.Generated;
import io.micronaut.core.annotation.Indexed;
import io.micronaut.inject.BeanDefinition;
import io.micronaut.inject.annotation.AnnotationMetadataSupport;
import io.micronaut.inject.annotation.DefaultAnnotationMetadata;

import java.util.Collections;
import java.util.Map;

@Generated(
   service = "io.micronaut.inject.BeanDefinitionReference"
)
public final class $SchedulerLockInterceptor$Definition$Reference extends AbstractInitializableBeanDefinitionReference {
   public static final AnnotationMetadata $ANNOTATION_METADATA;

   static AnnotationClassValue $micronaut_load_class_value_0() {
      try {
         return new AnnotationClassValue(Indexed.class);
      } catch (Throwable e) {
         // fall back to the class name when the annotation class cannot be loaded
         return new AnnotationClassValue("io.micronaut.core.annotation.Indexed");
      }
   }

   static AnnotationClassValue $micronaut_load_class_value_1() {
      try {
         return new AnnotationClassValue(Interceptor.class);
      } catch (Throwable e) {
         return new AnnotationClassValue("io.micronaut.aop.Interceptor");
      }
   }

   public $SchedulerLockInterceptor$Definition$Reference() {
      super("net.javacrumbs.shedlock.micronaut.internal.SchedulerLockInterceptor", "net.javacrumbs.shedlock.micronaut.internal.$SchedulerLockInterceptor$Definition", $ANNOTATION_METADATA, false, false, false, false, true, false, false, false);
   }

   public BeanDefinition load() {
      return new $SchedulerLockInterceptor$Definition();
   }

   public Class getBeanDefinitionType() {
      return $SchedulerLockInterceptor$Definition.class;
   }

   public Class getBeanType() {
      return SchedulerLockInterceptor.class;
   }

   static {
      DefaultAnnotationMetadata.registerAnnotationType($micronaut_load_class_value_0());
      $ANNOTATION_METADATA = new DefaultAnnotationMetadata(
         (Map)AnnotationUtil.mapOf("javax.inject.Singleton", Collections.emptyMap()),
         (Map)AnnotationUtil.mapOf("javax.inject.Scope", Collections.emptyMap()),
         (Map)AnnotationUtil.mapOf("javax.inject.Scope", Collections.emptyMap()),
         (Map)AnnotationUtil.mapOf("io.micronaut.core.annotation.Indexes", AnnotationUtil.mapOf("value", new AnnotationValue[]{new AnnotationValue("io.micronaut.core.annotation.Indexed", AnnotationUtil.mapOf("value", $micronaut_load_class_value_1()), AnnotationMetadataSupport.getDefaultValues("io.micronaut.core.annotation.Indexed"))}), "javax.inject.Singleton", Collections.emptyMap()),
         (Map)AnnotationUtil.mapOf("javax.inject.Scope", AnnotationUtil.internListOf("javax.inject.Singleton")),
         false, true);
   }
}
